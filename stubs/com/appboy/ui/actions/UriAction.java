package com.appboy.ui.actions;

/**
 * Stand-in for Appboy 1.x's card link action (the SDK is not served): no card exists here, so
 * no link is ever opened through it.
 */
public class UriAction {
}
