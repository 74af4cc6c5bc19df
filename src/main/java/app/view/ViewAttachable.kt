package app.view

/**
 * Something that wraps a view of the screen.
 */
interface ViewAttachable
