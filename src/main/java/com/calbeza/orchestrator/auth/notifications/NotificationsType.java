package com.calbeza.orchestrator.auth.notifications;

/**
 * Which members notifications page to show.
 */
public enum NotificationsType {
    Account,
    EscalatedActivity,
    SessionLimit,
    AccountAccessGamingAppSagala
}
