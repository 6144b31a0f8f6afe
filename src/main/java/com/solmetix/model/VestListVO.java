/*
 * Wraps a single list of investor records, and VestDetailVO holds one of these as its BuyLoan
 * part.
 */
package com.solmetix.model;

import java.util.ArrayList;

public class VestListVO {
        private ArrayList<InvestorVO> List;

        public ArrayList<InvestorVO> getList() {
                return List;
        }

        public void setList(ArrayList<InvestorVO> list) {
                List = list;
        }
}
