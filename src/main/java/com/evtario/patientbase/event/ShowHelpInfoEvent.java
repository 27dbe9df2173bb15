package com.evtario.patientbase.event;

/**
 * 显示帮助信息: asks the registration card list to show its help; it carries no data.
 */
public class ShowHelpInfoEvent {
}
