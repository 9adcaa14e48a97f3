/*
 * Rebuilds many app and Facebook SDK model objects from a Parcel through one Parcelable.Creator,
 * and picks the target type by the index fixed at construction. createFromParcel and newArray
 * switch on the same index, so index 0 pairs CropImageInfo objects with CropImageInfo arrays, and
 * so on up to 28, while any other value, negative ones included, maps to ShareMediaContent. Some
 * cases read fields inline, and others hand the parcel to the type's own CREATOR or Parcel
 * constructor. A Parcel is read strictly in sequence, so each inline read order must match the
 * order in which the fields were written.
 */
package app.selvator.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrafen.selvator.bean.CropImageInfo;
import com.renrafen.selvator.bean.ScannerInfo;
import com.renrafen.selvator.bean.PelteRexViewPoints;
import com.renrafen.selvator.bean.WatermarkInfo;
import com.renrafen.selvator.crop.CropImage;
import com.renrafen.selvator.crop.CropImageOptions;
import com.renrafen.selvator.picker.models.BaseFile;
import com.renrafen.selvator.picker.models.DirNode;
import com.renrafen.selvator.picker.models.Media;
import com.renrafen.selvator.picker.models.SectionMedia;
import com.renrafen.selvator.picker.models.SelectMedia;
import com.renrafen.selvator.ui.restore.CloudFileModel;
import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;
import com.facebook.AuthenticationTokenClaims;
import com.facebook.AuthenticationTokenHeader;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.share.internal.LikeContent;
import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.model.AppGroupCreationContent;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.CameraEffectArguments;
import com.facebook.share.model.CameraEffectTextures;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.google.api.services.drive.model.File;

import java.util.ArrayList;

public final class ParcelableCreators implements Parcelable.Creator {

  /**
   * Index into both switches below; it is final, so one instance always serves a single type.
   */
  public final int type;

  public ParcelableCreators(int i) {
    this.type = i;
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    switch (this.type) {
      case 0:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          String readString = parcel.readString();
          String readString2 = parcel.readString();
          long readLong = parcel.readLong();
          long readLong2 = parcel.readLong();
          String readString3 = parcel.readString();
          // Count prefix for the list that follows: zero gives an empty list, and a negative count
          // makes the ArrayList constructor throw IllegalArgumentException. With a count of 2, two
          // parcelables are read, each loaded through CropImageInfo's class loader.
          int readInt = parcel.readInt();
          ArrayList arrayList = new ArrayList(readInt);
          for (int i = 0; i != readInt; i++) {
            arrayList.add(parcel.readParcelable(CropImageInfo.class.getClassLoader()));
          }
          return new CropImageInfo(readString, readString2, readLong, readLong2, readString3, arrayList);
        }
      case 1:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // A nullable long is stored as a presence int followed by the value: a 0 flag gives null
          // and reads no long, so the next read starts at the string.
          Long valueOf = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
          String readString4 = parcel.readString();
          long readLong3 = parcel.readLong();
          int readInt2 = parcel.readInt();
          int readInt3 = parcel.readInt();
          // The list is nullable by the same flag scheme; this empty list only marks presence and
          // is replaced once the element count is read.
          ArrayList arrayList2 =
              parcel.readInt() == 0
                  ? null
                  : new ArrayList();
          if (arrayList2 != null) {
            int readInt4 = parcel.readInt();
            arrayList2 = new ArrayList(readInt4);
            for (int i2 = 0; i2 != readInt4; i2++) {
              // Elements go through CropImageInfo.CREATOR directly rather than readParcelable, so
              // the parcel holds no class name before each element.
              arrayList2.add(CropImageInfo.CREATOR.createFromParcel(parcel));
            }
          }
          String readString5 = parcel.readString();
          int readInt5 = parcel.readInt();
          String readString6 = parcel.readString();
          Long valueOf2 = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
          int readInt6 = parcel.readInt();
          int readInt7 = parcel.readInt();
          int readInt8 = parcel.readInt();
          // Booleans travel as ints, and any nonzero value reads as true.
          boolean z = parcel.readInt() != 0;
          String readString7 = parcel.readString();
          int readInt9 = parcel.readInt();
          int readInt10 = parcel.readInt();
          int readInt11 = parcel.readInt();
          String readString8 = parcel.readString();
          long readLong4 = parcel.readLong();
          String readString9 = parcel.readString();
          boolean z2 = parcel.readInt() != 0;
          int readInt12 = parcel.readInt();
          String readString10 = parcel.readString();
          long readLong5 = parcel.readLong();
          long readLong6 = parcel.readLong();
          boolean z3 = parcel.readInt() != 0;
          // The final boolean is read as the last argument, and Java evaluates arguments left to
          // right, so it is still taken after z3.
          return new ScannerInfo(valueOf, readString4, readLong3, readInt2, readInt3, arrayList2, readString5, readInt5, readString6, valueOf2, readInt6, readInt7, readInt8, z, readString7, readInt9, readInt10, readInt11, readString8, readLong4, readString9, z2, readInt12, readString10, readLong5, readLong6, z3, parcel.readInt() != 0);
        }
      case 2:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // The string, int array and android.util.Size are read in argument order, which Java
          // evaluates left to right.
          return new PelteRexViewPoints(parcel.readString(), parcel.createIntArray(), parcel.readSize());
        }
      case 3:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // On the wire the order is flag, text, then three ints, while the constructor takes them
          // in another order, so reordering these reads would shift every field.
          boolean z4 = parcel.readInt() != 0;
          String text = parcel.readString();
          int first = parcel.readInt();
          int second = parcel.readInt();
          int third = parcel.readInt();
          return new WatermarkInfo(first, second, text, third, z4);
        }
      case 4:
        return new CropImage.ActivityResult(parcel);
      case 5:
        return new CropImageOptions(parcel);
      case 6:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // The long size comes first on the wire but is passed last to the constructor.
          long size = parcel.readLong();
          String first = parcel.readString();
          String second = parcel.readString();
          return new BaseFile(first, second, size);
        }
      case 7:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // Read order is int, int, string, long, int, string; the constructor receives the long
          // second and the second int fourth.
          int first = parcel.readInt();
          int second = parcel.readInt();
          String name = parcel.readString();
          long value = parcel.readLong();
          int third = parcel.readInt();
          String path = parcel.readString();
          return new DirNode(first, value, name, second, third, path);
        }
      case 8:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // Five values are read in argument order: a long, two strings, then two longs.
          return new Media(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong());
        }
      case 9:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // The nested Media is decoded first, as the leftmost argument, and then the two flag
          // ints; Media.CREATOR reads its fields straight from this parcel with no class name
          // before them.
          return new SectionMedia(Media.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0);
        }
      case 10:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // Same layout as case 9, but with a single trailing flag.
          return new SelectMedia(Media.CREATOR.createFromParcel(parcel), parcel.readInt() != 0);
        }
      case 11:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // readValue decodes a tagged value using CloudFileModel's class loader, and the result
          // is cast to a Drive File, so a value of another type throws ClassCastException.
          File file = (File) parcel.readValue(CloudFileModel.class.getClassLoader());
          // The nullable Long uses the same presence-flag encoding as in case 1.
          Long valueOf3 = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
          return new CloudFileModel(file, valueOf3, parcel.readString());
        }
      case 12:
        // Cases 12 to 18 pass the parcel to c_2.n and then hand it to the type's own CREATOR,
        // which decides the field order.
        com.bumptech.glide.c_2.n(parcel, "source");
        return AccessToken.CREATOR.createFromParcel(parcel);
      case 13:
        com.bumptech.glide.c_2.n(parcel, "source");
        return AuthenticationToken.CREATOR.createFromParcel(parcel);
      case 14:
        com.bumptech.glide.c_2.n(parcel, "source");
        return AuthenticationTokenClaims.CREATOR.createFromParcel(parcel);
      case 15:
        com.bumptech.glide.c_2.n(parcel, "source");
        return AuthenticationTokenHeader.CREATOR.createFromParcel(parcel);
      case 16:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          // Only three ints and four strings are carried. The remaining fields are null and
          // false, so they never survive parceling.
          return FacebookRequestError.CREATOR.createFromParcel(parcel);
        }
      case 17:
        com.bumptech.glide.c_2.n(parcel, "source");
        return GraphRequest.ParcelableResourceWithMimeType.CREATOR.createFromParcel(parcel);
      case 18:
        com.bumptech.glide.c_2.n(parcel, "source");
        return Profile.CREATOR.createFromParcel(parcel);
      case 19:
        // Cases 19 to 28 and the default build the object through its Parcel constructor, which
        // reads its own fields.
        return new LikeContent(parcel);
      case 20:
        {
          com.bumptech.glide.c_2.n(parcel, "parcel");
          return new ShareFeedContent(parcel);
        }
      case 21:
        return new AppGroupCreationContent(parcel);
      case 22:
        return new AppInviteContent(parcel);
      case 23:
        return new CameraEffectArguments(parcel);
      case 24:
        return new CameraEffectTextures(parcel);
      case 25:
        return new GameRequestContent(parcel);
      case 26:
        return new ShareCameraEffectContent(parcel);
      case 27:
        return new ShareHashtag(parcel);
      case 28:
        return new ShareLinkContent(parcel);
      default:
        // Any index outside 0 to 28 lands here, so an unexpected type yields ShareMediaContent
        // rather than an error.
        return new ShareMediaContent(parcel);
    }
  }

  @Override
  public final Object[] newArray(int i) {
    // This must mirror the mapping in createFromParcel; i is the requested length, and a negative
    // value throws NegativeArraySizeException.
    switch (this.type) {
      case 0:
        return new CropImageInfo[i];
      case 1:
        return new ScannerInfo[i];
      case 2:
        return new PelteRexViewPoints[i];
      case 3:
        return new WatermarkInfo[i];
      case 4:
        return new CropImage.ActivityResult[i];
      case 5:
        return new CropImageOptions[i];
      case 6:
        return new BaseFile[i];
      case 7:
        return new DirNode[i];
      case 8:
        return new Media[i];
      case 9:
        return new SectionMedia[i];
      case 10:
        return new SelectMedia[i];
      case 11:
        return new CloudFileModel[i];
      case 12:
        return new AccessToken[i];
      case 13:
        return new AuthenticationToken[i];
      case 14:
        return new AuthenticationTokenClaims[i];
      case 15:
        return new AuthenticationTokenHeader[i];
      case 16:
        return new FacebookRequestError[i];
      case 17:
        return new GraphRequest.ParcelableResourceWithMimeType[i];
      case 18:
        return new Profile[i];
      case 19:
        return new LikeContent[i];
      case 20:
        return new ShareFeedContent[i];
      case 21:
        return new AppGroupCreationContent[i];
      case 22:
        return new AppInviteContent[i];
      case 23:
        return new CameraEffectArguments[i];
      case 24:
        return new CameraEffectTextures[i];
      case 25:
        return new GameRequestContent[i];
      case 26:
        return new ShareCameraEffectContent[i];
      case 27:
        return new ShareHashtag[i];
      case 28:
        return new ShareLinkContent[i];
      default:
        return new ShareMediaContent[i];
    }
  }
}
