// Stand-in for Apache Santuario's ResourceResolverException (xmlsec is not served): thrown when a
// reference cannot be resolved.
package org.apache.xml.security.utils.resolver;

public class ResourceResolverException extends Exception {
    public ResourceResolverException(String message) {
        super(message);
    }
}
