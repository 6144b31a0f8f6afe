/*
 * Wraps a list of RechargeVO entries under a field named loanlist, null until set.
 */
package com.solmetix.model;

import java.util.ArrayList;

public class RechargeList {

    private ArrayList<RechargeVO> loanlist;

    public ArrayList<RechargeVO> getLoanlist() {
        return loanlist;
    }

    public void setLoanlist(ArrayList<RechargeVO> loanlist) {
        this.loanlist = loanlist;
    }
}
