/*
 * Wraps a list of RepaymentVO entries under a field named loanlist, null until set.
 */
package com.solmetix.model;

import java.util.ArrayList;

public class MyReymentList {

    private ArrayList<RepaymentVO> loanlist;

    public ArrayList<RepaymentVO> getLoanlist() {
        return loanlist;
    }

    public void setLoanlist(ArrayList<RepaymentVO> loanlist) {
        this.loanlist = loanlist;
    }
}
