/*
 * Holds one page of investment listings: a total record count and three separate lists for loan
 * products, online rental investments and debt transfers. The setters store the lists they are
 * given, with no copy, so a later change to a passed list shows here too.
 */
package com.solmetix.model;

import java.util.ArrayList;

/**
 * 投资
 */
public class VestVO {
        /**
         * This is 0 until setRowCount is called, so an instance built with the default constructor
         * reads as having no records.
         */
        private int rowCount;//总记录数
        private ArrayList<LoanVO> loanlist;//借款标
        private ArrayList<RentVO> rentallist;//线上投资
        private ArrayList<TransferVO> translist;//债权转让

        public ArrayList<TransferVO> getTranslist() {
                return translist;
        }

        public void setTranslist(ArrayList<TransferVO> translist) {
                this.translist = translist;
        }

        public ArrayList<RentVO> getRentallist() {
                return rentallist;
        }

        public void setRentallist(ArrayList<RentVO> rentallist) {
                this.rentallist = rentallist;
        }

        public int getRowCount() {
                return rowCount;
        }

        public void setRowCount(int rowCount) {
                this.rowCount = rowCount;
        }



        public ArrayList<LoanVO> getLoanlist() {
                return loanlist;
        }

        public void setLoanlist(ArrayList<LoanVO> loanlist) {
                this.loanlist = loanlist;
        }
}
