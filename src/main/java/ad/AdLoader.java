package ad;

/**
 * One ad loader of an ad plugin; proxy is the host-side interface made for it, kept once made.
 */
public abstract class AdLoader {
    public Object proxy;
}
