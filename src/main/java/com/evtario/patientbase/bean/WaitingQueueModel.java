/*
 * Extends DepartmentModel with four strings about a waiting queue: a last update value with its
 * display text, and a warning with its icon. The fixed serialVersionUID belongs to this class
 * alone, separate from any declared by DepartmentModel.
 */
package com.evtario.patientbase.bean;

public class WaitingQueueModel extends DepartmentModel{
    private static final long serialVersionUID = -6466248475478598285L;
    private String last_update;
    private String last_update_text;
    private String warning;
    private String warning_icon;

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getLast_update_text() {
        return last_update_text;
    }

    public void setLast_update_text(String last_update_text) {
        this.last_update_text = last_update_text;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getWarning_icon() {
        return warning_icon;
    }

    public void setWarning_icon(String warning_icon) {
        this.warning_icon = warning_icon;
    }
}
