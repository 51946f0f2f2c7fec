package service;

/**
 * One of the product page's two loading services (its pages by id, its tab contents by handle):
 * whether it has finished.
 */
public class ServiceCompleteHandler {
    public boolean complete;
}
