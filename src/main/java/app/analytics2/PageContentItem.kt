package app.analytics2

/**
 * An item the old app hands to its analytics (an event, a fraud-check event ...).
 */
interface PageContentItem
