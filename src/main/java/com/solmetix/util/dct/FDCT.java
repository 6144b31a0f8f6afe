/*
 * Computes the two-dimensional 8x8 forward DCT of a block. It copies the input, runs a
 * one-dimensional eight-point transform across every row in place, and then runs the same
 * transform down every column of those row results. Each pass splits the eight samples into
 * symmetric sums and differences, so even outputs use only sums and odd outputs only differences,
 * all scaled by 0.5.
 */
package com.solmetix.util.dct;

public class FDCT implements DCT {

    /**
     * Reads only op[0..7][0..7], so op needs at least 8 rows of 8 values, and op itself is never
     * written. A flat block of value v yields 8v at [0][0] and zeros elsewhere: the row pass gives
     * 0.5·C4·8v ≈ 2.83v in column 0, and the column pass turns eight of those into 0.5·C4·8·2.83v
     * ≈ 8v.
     */
    public static double[][] fDctTransform(double[][] op) {
        int i, j;
        double s07, s34, s16, s25, d07, d34, d16, d25, s0734, s1625, d0734, d1625;
        double[][] blk = new double[8][8]; // The 8x8 block to work with
        /**** Initialize block with input matrix *****/
        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                blk[i][j] = op[i][j];
            }
        }
        /**** First process all rows *****/
        for (j = 0; j <= 7; j++) {
            s07 = blk[j][0] + blk[j][7];
            s16 = blk[j][1] + blk[j][6];
            s25 = blk[j][2] + blk[j][5];
            s34 = blk[j][3] + blk[j][4];

            s0734 = s07 + s34;
            s1625 = s16 + s25;
            d07 = blk[j][0] - blk[j][7];
            d16 = blk[j][1] - blk[j][6];
            d25 = blk[j][2] - blk[j][5];
            d34 = blk[j][3] - blk[j][4];
            d0734 = s07 - s34;
            d1625 = s16 - s25;

            // All eight inputs of row j are already held in the locals above, so overwriting the
            // row in place cannot corrupt later outputs of the same row.
            blk[j][0] = 0.500 * (C4 * (s0734 + s1625));
            blk[j][1] = 0.500 * (C1 * d07 + C3 * d16 + C5 * d25 + C7 * d34);
            blk[j][2] = 0.500 * (C2 * d0734 + C6 * d1625);
            blk[j][3] = 0.500 * (C3 * d07 - C7 * d16 - C1 * d25 - C5 * d34);
            blk[j][4] = 0.500 * (C4 * (s0734 - s1625));
            blk[j][5] = 0.500 * (C5 * d07 - C1 * d16 + C7 * d25 + C3 * d34);
            blk[j][6] = 0.500 * (C6 * d0734 - C2 * d1625);
            blk[j][7] = 0.500 * (C7 * d07 - C5 * d16 + C3 * d25 - C1 * d34);
        }

        /**** Now process all the columns *****/
        for (j = 0; j <= 7; j++) {
            s07 = blk[0][j] + blk[7][j];
            s16 = blk[1][j] + blk[6][j];
            s25 = blk[2][j] + blk[5][j];
            s34 = blk[3][j] + blk[4][j];

            s0734 = s07 + s34;
            s1625 = s16 + s25;
            d07 = blk[0][j] - blk[7][j];
            d16 = blk[1][j] - blk[6][j];
            d25 = blk[2][j] - blk[5][j];
            d34 = blk[3][j] - blk[4][j];
            d0734 = s07 - s34;
            d1625 = s16 - s25;

            blk[0][j] = 0.500 * (C4 * (s0734 + s1625));
            blk[1][j] = 0.500 * (C1 * d07 + C3 * d16 + C5 * d25 + C7 * d34);
            blk[2][j] = 0.500 * (C2 * d0734 + C6 * d1625);
            blk[3][j] = 0.500 * (C3 * d07 - C7 * d16 - C1 * d25 - C5 * d34);
            blk[4][j] = 0.500 * (C4 * (s0734 - s1625));
            blk[5][j] = 0.500 * (C5 * d07 - C1 * d16 + C7 * d25 + C3 * d34);
            blk[6][j] = 0.500 * (C6 * d0734 - C2 * d1625);
            blk[7][j] = 0.500 * (C7 * d07 - C5 * d16 + C3 * d25 - C1 * d34);
        }

        return blk;
    }

}
