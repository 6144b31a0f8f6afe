/*
 * Holds the seven cosine constants used by the transform code; Ck equals cos(k·π/16), so C4 is
 * 1/√2.
 */
package com.solmetix.util.dct;

public interface DCT {
        //Those are the dct coefficients
        public final static double C1 = 0.98078528;
        public final static double C2 = 0.923879532;
        public final static double C3 = 0.831469612;
        public final static double C4 = 0.707106781;
        public final static double C5 = 0.555570233;
        public final static double C6 = 0.382683432;
        public final static double C7 = 0.195090322;

}
