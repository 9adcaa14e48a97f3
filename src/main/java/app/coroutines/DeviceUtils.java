package app.coroutines;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.cam.pdf.R;
import com.renrafen.selvator.filter.MagiFilterType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * View, theme, window and permission helpers shared by the screens.
 */
public final class DeviceUtils
{
    // Set once a location fix or a provider status change arrives
    public static boolean locationFound;

    /**
     * Dims the view and makes it unclickable; click handlers check isClickable. enabled is kept as
     * the view's enabled state.
     */
    public static void disableView( View view, boolean enabled )
    {
        view.setAlpha( 0.3f );
        view.setClickable( false );
        view.setEnabled( enabled );
    }

    public static void enableView( View view )
    {
        view.setAlpha( 1.0f );
        view.setClickable( true );
        view.setEnabled( true );
    }

    /**
     * The resource id that the theme attribute attr points at.
     */
    public static int resolveThemeAttr( Context context, int attr )
    {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute( attr, value, true );
        return value.resourceId;
    }

    public static int resolveAttrResId( Context context, int attr )
    {
        return resolveThemeAttr( context, attr );
    }

    /**
     * Shows the view, sliding it up from below its own height.
     */
    public static void slideIn( View view )
    {
        view.setVisibility( View.VISIBLE );
        view.setTranslationY( view.getHeight() );
        view.animate().translationY( 0f ).setDuration( 200L ).start();
    }

    /**
     * Slides the view down by its own height, then hides it.
     */
    public static void slideOut( View view )
    {
        view.animate().translationY( view.getHeight() ).setDuration( 200L ).withEndAction( () -> {
            view.setVisibility( View.GONE );
            view.setTranslationY( 0f );
        } ).start();
    }

    public static void rotateTo( View view, float rotation )
    {
        view.animate().rotation( rotation ).setDuration( 200L ).start();
    }

    public static void setStatusBarColor2( Activity activity, int colorRes )
    {
        activity.getWindow().setStatusBarColor( ContextCompat.getColor( activity, colorRes ) );
    }

    /**
     * Light mode gets dark status bar icons.
     */
    public static void setLightStatusBar( Activity activity, boolean light )
    {
        new WindowInsetsControllerCompat( activity.getWindow(), activity.getWindow().getDecorView() )
            .setAppearanceLightStatusBars( light );
    }

    public static boolean checkPermission( Context context, String permission )
    {
        return ContextCompat.checkSelfPermission( context, permission ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs action at once where writing to shared storage needs no permission (Android 10 and up)
     * or it is granted; otherwise asks for it with requestCode and does not run action.
     */
    public static void requestStoragePermission( Activity activity, int requestCode, Function0 action )
    {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            || checkPermission( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
        {
            action.invoke();
            return;
        }
        ActivityCompat.requestPermissions( activity,
            new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode );
    }

    public static void withStoragePermission( Activity activity, int requestCode, Function0 action )
    {
        requestStoragePermission( activity, requestCode, action );
    }

    public static Uri getFileUri( Context context, String path )
    {
        return FileProvider.getUriForFile( context, "com.cam.pdf.fileprovider", new File( path ) );
    }

    public static String identityHashHex( Object obj )
    {
        return Integer.toHexString( System.identityHashCode( obj ) );
    }

    public static ImageHeaderParser.ImageType getImageType( ArrayPool arrayPool, InputStream is,
        List<ImageHeaderParser> parsers ) throws IOException
    {
        return ImageHeaderParserUtils.getType( parsers, is, arrayPool );
    }

    public static int getFilterNameRes( MagiFilterType type )
    {
        switch( type )
        {
            case BRIGHTNESS:
                return R.string.adjust_brightness;
            case CONTRAST:
                return R.string.adjust_contrast;
            case SATURATION:
                return R.string.adjust_saturation;
            case COLOR_TEMPERATURE:
                return R.string.adjust_color_temp;
            case FAIRYTALE:
                return R.string.filter_fairytale;
            case COOL:
                return R.string.filter_cool;
            case SUNRISE:
                return R.string.filter_sunrise;
            default:
                return R.string.filter_none;
        }
    }

    /**
     * Adjustments answer a theme attribute (resolved by the adapter), filters a drawable.
     */
    public static int getFilterThumbRes( MagiFilterType type )
    {
        switch( type )
        {
            case BRIGHTNESS:
                return R.attr.theme_adjust_bright;
            case CONTRAST:
                return R.attr.theme_adjust_contrast;
            case SATURATION:
                return R.attr.theme_adjust_saturation;
            case COLOR_TEMPERATURE:
                return R.attr.theme_adjust_color_temp;
            case FAIRYTALE:
                return R.drawable.filter_thumb_fairytale;
            case COOL:
                return R.drawable.filter_thumb_cool;
            case SUNRISE:
                return R.drawable.filter_thumb_sunrise;
            default:
                return R.drawable.filter_thumb_original;
        }
    }
}
