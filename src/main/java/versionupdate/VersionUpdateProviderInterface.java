package versionupdate;

/**
 * The version update as the components see it through the orchestrator.
 */
public interface VersionUpdateProviderInterface extends VersionUpdateStatusSource {
}
