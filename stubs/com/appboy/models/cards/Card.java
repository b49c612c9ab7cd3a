package com.appboy.models.cards;

/**
 * Stand-in for Appboy 1.x's content card model (the SDK is not served): no Appboy server sends
 * cards here, so none is ever made; the old app's card click handler only names it.
 */
public class Card {
}
