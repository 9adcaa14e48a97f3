/*
 * Represents a version as one packed integer, code, from which compareTo, equals and hashCode are
 * all derived, while toString returns the dotted form as a fixed string. CURRENT is created once
 * in the static initializer.
 */
package app.lazy;

import com.bumptech.glide.c_2;

import kotlin.ranges.IntRange;

public final class Version
    implements Comparable
{
    static
    {
        Version version = new Version();
        CURRENT = version;
    }

    public static final Version CURRENT;

    public final int code;

    public Version()
    {
        // 1.9.21 packed as (major << 16) + (minor << 8) + patch
        this.code = 67861;
        // Each component must fit in 0..255, one byte, so the shifted parts cannot overlap. Here 1
        // << 16 = 65536, 9 << 8 = 2304, and 65536 + 2304 + 21 = 67861.
        boolean inRange = (new IntRange( 0, 255) ).contains( 1 )
            && (new IntRange( 0, 255)).contains( 9 )
            && (new IntRange( 0, 255)).contains( 21 );
        if( inRange != true )
        {
            // The message is built with toString, so it shows the fixed dotted string.
            throw new IllegalArgumentException( ( "Version components are out of range: " + this ).toString() );
        }
    }

    @Override
    public final int compareTo( final Object other )
    {
        // The cast throws ClassCastException for an argument that is not a Version.
        final Version otherVersion = (Version)other;
        c_2.n( otherVersion,  "other" );
        // The difference gives the sign of the ordering. Codes packed from byte-sized parts stay
        // below 2^24, so the subtraction cannot overflow an int.
        return this.code - otherVersion.code;
    }

    @Override
    public final boolean equals( final Object other )
    {
        boolean result;
        if( this == other )
        {
            result = true;
        }
        else
        {
            Version otherVersion;
            // Any other type, including null, fails instanceof and compares unequal.
            if( other instanceof Version )
            {
                otherVersion = (Version)other;
            }
            else
            {
                otherVersion = null;
            }
            if( otherVersion == null )
            {
                result = false;
            }
            else if( this.code != otherVersion.code )
            {
                result = false;
            }
            else
            {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode()
    {
        // Returning code keeps hashCode consistent with equals, which compares code alone.
        return this.code;
    }

    @Override
    public final String toString()
    {
        return "1.9.21";
    }
}
