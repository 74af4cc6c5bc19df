package authinterfaces;

import java.util.Set;

/**
 * Form parameters of a login request: the encoded string and the field names it holds.
 */
public interface RequestParameters {
    RequestParameters setParameters(String parameters);

    Set<String> getParameterNames(Set<String> inSet);
}
