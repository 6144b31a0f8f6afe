/*
 * Bundles one project's detail: a BorrowerVO, a CarVO and a list of CarImageVO images. Each part
 * is set and read on its own and stays null until set.
 */
package com.solmetix.model;

import java.util.ArrayList;

/**
 * 项目
 */
public class ProjectVO {


    private BorrowerVO Borrower;
    private CarVO Car;
    private ArrayList<CarImageVO> CarImg;

    public BorrowerVO getBorrower() {
        return Borrower;
    }

    public void setBorrower(BorrowerVO borrower) {
        Borrower = borrower;
    }

    public CarVO getCar() {
        return Car;
    }

    public void setCar(CarVO car) {
        Car = car;
    }

    public ArrayList<CarImageVO> getCarImg() {
        return CarImg;
    }

    public void setCarImg(ArrayList<CarImageVO> carImg) {
        CarImg = carImg;
    }
}
