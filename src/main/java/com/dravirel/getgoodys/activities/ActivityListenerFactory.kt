package com.dravirel.getgoodys.activities

/** Holds the main screen for the listeners it hands out. */
class ActivityListenerFactory(val activity: MainActivity)
