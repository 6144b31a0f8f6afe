/*
 * Groups the home page's four lists of AdverVO, NewsVO, LoanVO and RentVO items in one object.
 * Each setter swaps in a whole list reference, and any list not set stays null.
 */
package com.solmetix.model;

import java.util.ArrayList;

/**
 * @title: 首页数据
 */
public class HomePageVO {

    private ArrayList<AdverVO> adverlist;
    private ArrayList<NewsVO> newlist;
    private ArrayList<LoanVO> loanlist;
    /**
     * This list of RentVO items is reached through getRantallist and setRantallist, a spelling
     * unlike the rentallist field in MyVestVO.
     */
    private ArrayList<RentVO> rantallist;

    public ArrayList<AdverVO> getAdverlist() {
        return adverlist;
    }

    public void setAdverlist(ArrayList<AdverVO> adverlist) {
        this.adverlist = adverlist;
    }

    public ArrayList<NewsVO> getNewlist() {
        return newlist;
    }

    public void setNewlist(ArrayList<NewsVO> newlist) {
        this.newlist = newlist;
    }

    public ArrayList<LoanVO> getLoanlist() {
        return loanlist;
    }

    public void setLoanlist(ArrayList<LoanVO> loanlist) {
        this.loanlist = loanlist;
    }

    public ArrayList<RentVO> getRantallist() {
        return rantallist;
    }

    public void setRantallist(ArrayList<RentVO> rantallist) {
        this.rantallist = rantallist;
    }
}
