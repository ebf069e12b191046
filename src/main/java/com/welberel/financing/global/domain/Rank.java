/*
 * Plain name and income pair for one ranking row, both kept as strings and filled through setters,
 * as RankList does.
 */
package com.welberel.financing.global.domain;

public class Rank {

    private String name;
    private String income;


    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
