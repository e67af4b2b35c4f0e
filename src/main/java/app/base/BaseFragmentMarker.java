package app.base;

/**
 * Declares no methods; BaseFragment implements it as a type marker.
 */
public interface BaseFragmentMarker {
}
