// Stand-in for the ads library's reward item.
package b3;

/**
 * This stub has no amount or type, unlike the library's reward item, which has both.
 */
public final class b_2 {
}
