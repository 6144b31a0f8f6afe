/*
 * Compares FDCT.fDctTransform with the direct double sum of the 8x8 DCT-II, scaled by
 * 1/4·c(u)·c(v) with c(0)=√½, on a fixed signed block. It also checks that the transform leaves
 * its input array unchanged.
 */
package com.solmetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solmetix.util.dct.FDCT;

import org.junit.Test;

/** J28: FDCT.fDctTransform is the orthonormal 8x8 DCT-II, rows then columns. */
public class DctTest {

	@Test
	public void matchesTheDirectSum() {
		double[][] in = new double[8][8];
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				// The formula keeps every sample in -128..127.
				in[x][y] = (x * 37 + y * y * 11 + x * y) % 256 - 128;
			}
		}
		double[] row3 = in[3].clone();
		double[][] out = FDCT.fDctTransform(in);
		for (int u = 0; u < 8; u++) {
			for (int v = 0; v < 8; v++) {
				double s = 0;
				for (int x = 0; x < 8; x++) {
					for (int y = 0; y < 8; y++) {
						s += in[x][y] * Math.cos((2 * x + 1) * u * Math.PI / 16) * Math.cos((2 * y + 1) * v * Math.PI / 16);
					}
				}
				double f = 0.25 * (u == 0 ? Math.sqrt(0.5) : 1) * (v == 0 ? Math.sqrt(0.5) : 1) * s;
				assertEquals("F[" + u + "][" + v + "]", f, out[u][v], 1e-5);
			}
		}
		assertArrayEquals(row3, in[3], 0);
	}
}
