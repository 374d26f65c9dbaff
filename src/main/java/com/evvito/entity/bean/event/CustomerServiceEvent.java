/*
 * Event for a customer-service message notification, handed to
 * NotificationHelper.sentCoustomerServiceNotification; it carries no data of its own.
 */
package com.evvito.entity.bean.event;

public class CustomerServiceEvent {
}
