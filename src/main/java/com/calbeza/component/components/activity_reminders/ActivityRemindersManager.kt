package com.calbeza.component.components.activity_reminders

/**
 * Shows the activity reminders that some markets require during play.
 */
interface ActivityRemindersManager
