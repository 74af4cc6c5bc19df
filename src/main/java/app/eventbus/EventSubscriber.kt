package app.eventbus

/**
 * Marks a method that the event bus calls with each posted event whose class its single parameter
 * accepts.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EventSubscriber
