package dualdrop;

import alrefen.DualDropProvider2;

/**
 * The dual-drop provider as the component side asks the orchestrator for it.
 */
public interface DualDropProviderInterface extends DualDropProvider2 {
}
