package com.evtario.patientbase.event;

/**
 * 支付成功事件
 */

public class PaymentSuccessfulEvent {}
