// Stands in for Optimizely's NotificationCenter; the stand-in client sends no notifications.
package com.optimizely.ab.notification

class NotificationCenter
