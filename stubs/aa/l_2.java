// Stands in for the storefront SDK's query call; the client hands out ba.f_2 calls.
package aa;

public interface l_2 {
}
