/*
 * Holds the deposit settings parsed from the data object of the amount reply: minimum and maximum
 * as text that the screen parses to numbers, plus the input hint and a description text.
 */
package com.health.patient.deposit.amount;

public class PayDepositAmountModel {

    /**
     * Kept as text; if either limit does not parse as a number, a pay tap only logs.
     */
    private String minimum_supplement;
    private String maxmum_supplement;
    private String place_holder;
    private String supplement_discript;

    public String getMinimum_supplement() {
        return minimum_supplement;
    }

    public void setMinimum_supplement(String minimum_supplement) {
        this.minimum_supplement = minimum_supplement;
    }

    public String getMaxmum_supplement() {
        return maxmum_supplement;
    }

    public void setMaxmum_supplement(String maxmum_supplement) {
        this.maxmum_supplement = maxmum_supplement;
    }

    public String getPlace_holder() {
        return place_holder;
    }

    public void setPlace_holder(String place_holder) {
        this.place_holder = place_holder;
    }

    public String getSupplement_discript() {
        return supplement_discript;
    }

    public void setSupplement_discript(String supplement_discript) {
        this.supplement_discript = supplement_discript;
    }


}
