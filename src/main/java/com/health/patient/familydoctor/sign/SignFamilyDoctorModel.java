/*
 * Holds the two string fields parsed from the reply's data object; the presenter only reads
 * result_text, for the success message.
 */
package com.health.patient.familydoctor.sign;

public class SignFamilyDoctorModel {
    private String result;
    private String result_text;

    public String getResult_text() {
        return result_text;
    }

    public void setResult_text(String result_text) {
        this.result_text = result_text;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
