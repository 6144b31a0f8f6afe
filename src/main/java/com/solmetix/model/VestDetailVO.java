/*
 * Holds the parts of one investment detail response (a project, a repayment plan, a buyer list, a
 * transfer model and a loan model) plus an int type, and can be passed between Android components
 * as a Parcelable. Only type goes through a Parcel: writeToParcel writes it, and the Parcel
 * constructor reads it back. The five object fields therefore come out null on the receiving side
 * and must be set again through their setters.
 */
package com.solmetix.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VestDetailVO implements Parcelable {
        private int type;
        private ProjectVO Broject;
        private RepayListVO RepaymentPlan;
        private VestListVO BuyLoan;
        private TranModleVO TranModel;
        private LoanVO ProModel;

        public int getType() {
                return type;
        }

        public void setType(int type) {
                this.type = type;
        }

        public TranModleVO getTranModel() {
                return TranModel;
        }

        public void setTranModel(TranModleVO tranModel) {
                TranModel = tranModel;
        }

        public VestListVO getBuyLoan() {
                return BuyLoan;
        }

        public void setBuyLoan(VestListVO buyLoan) {
                BuyLoan = buyLoan;
        }

        public RepayListVO getRepaymentPlan() {
                return RepaymentPlan;
        }

        public void setRepaymentPlan(RepayListVO repaymentPlan) {
                RepaymentPlan = repaymentPlan;
        }

        public LoanVO getProModel() {
                return ProModel;
        }

        public void setProModel(LoanVO proModel) {
                ProModel = proModel;
        }

        public ProjectVO getBroject() {
                return Broject;
        }

        public void setBroject(ProjectVO broject) {
                Broject = broject;
        }

        /**
         * Reads values in the same order writeToParcel wrote them, so any field added to one side
         * must be added to the other at the same position.
         */
        protected VestDetailVO(Parcel in) {
                type = in.readInt();
        }

        /**
         * Android finds this field by name to rebuild instances from a Parcel, so it must stay
         * public, static and named CREATOR.
         */
        public static final Creator<VestDetailVO> CREATOR = new Creator<VestDetailVO>() {
                @Override
                public VestDetailVO createFromParcel(Parcel in) {
                        return new VestDetailVO(in);
                }

                @Override
                public VestDetailVO[] newArray(int size) {
                        return new VestDetailVO[size];
                }
        };

        @Override
        public int describeContents() {
                return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(type);
        }
}
