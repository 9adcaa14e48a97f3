/*
 * Abstract resolver over DiskLruEditor inputs. canResolve reports whether an input is handled,
 * resolve yields a ResolvedResource or throws ResourceResolverException, and reset is left to
 * subclasses.
 */
package app.resolver;

import app.cache.DiskLruEditor;

import signature.ResolvedResource;

import org.apache.commons.logging.LogFactory;
import org.apache.xml.security.utils.resolver.ResourceResolverException;

public abstract class ResourceResolver
{
    static
    {
        LogFactory.getLog( ResourceResolver.class );
    }

    public abstract ResolvedResource resolve( DiskLruEditor uri ) throws ResourceResolverException;

    public abstract boolean canResolve( DiskLruEditor input );

    public abstract void reset();
}
