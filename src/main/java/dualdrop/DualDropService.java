package dualdrop;

/**
 * The dual-drop provider as the provider registry holds it.
 */
public interface DualDropService extends DualDropProviderInterface {
}
