package listeners

/**
 * Receiver of a drawing layer's touches.
 */
interface TouchListener
