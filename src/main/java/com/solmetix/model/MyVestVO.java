/*
 * Gathers a user's investments in three lists of BuyTransferVO, BuyLoanVO and BuyRentVO items.
 * Each list is replaced whole by its setter and is null until set.
 */
package com.solmetix.model;

import java.util.ArrayList;

/**
 * @title: 我的投资
 */
public class MyVestVO {

    private ArrayList<BuyTransferVO> translist;
    private ArrayList<BuyLoanVO> loanlist;
    /**
     * The three lists are independent; setting one leaves the other two unchanged.
     */
    private ArrayList<BuyRentVO> rentallist;

    public ArrayList<BuyTransferVO> getTranslist() {
        return translist;
    }

    public void setTranslist(ArrayList<BuyTransferVO> translist) {
        this.translist = translist;
    }

    public ArrayList<BuyRentVO> getRentallist() {
        return rentallist;
    }

    public void setRentallist(ArrayList<BuyRentVO> rentallist) {
        this.rentallist = rentallist;
    }

    public ArrayList<BuyLoanVO> getLoanlist() {
        return loanlist;
    }

    public void setLoanlist(ArrayList<BuyLoanVO> loanlist) {
        this.loanlist = loanlist;
    }
}
