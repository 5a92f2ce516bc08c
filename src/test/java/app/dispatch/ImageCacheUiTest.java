/*
 * Exercises TaggedDispatcher in image-cache and view roles: hashing cache keys, writing bitmaps to
 * PNG, choosing focus targets from child bounds, setting up EditText watchers, driving a
 * permission prompt, building a toString and copying metadata. The constructor argument chooses
 * the role. The tests then read primary and secondary or call that role's methods directly. Real
 * Android classes come from Robolectric's application context.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bitmapcodec.BitmapWriter;

import bitmaps.BitmapStore;

import encoding.CacheKey;
import encoding.EncodeMode;
import encoding.EncodeOptions;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layout.BoundsCallback;

import meta.NamedMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import permissions.PermissionRequester;

import resources.DrawableResource;

import text.EditableFactory;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheUiTest {
   private final Context context = RuntimeEnvironment.getApplication();

   @Test
   public void cacheKeyHashIsSha256Hex() {
      TaggedDispatcher hashes = new TaggedDispatcher(25);
      CacheKey key = digest -> digest.update("abc".getBytes());
      String hash = hashes.getOrComputeHash(key);
      // This is the SHA-256 of "abc" in lowercase hex; a second call with the same key returns the
      // same string, and one changed byte changes it.
      assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash);
      assertEquals(hash, hashes.getOrComputeHash(key));
      assertNotEquals(hash, hashes.getOrComputeHash(digest -> digest.update("abd".getBytes())));
   }

   @Test
   public void saveBitmapWritesPng() throws Exception {
      Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
      TaggedDispatcher writer = new TaggedDispatcher(new BitmapStore() {
      }, 0, new BitmapWriter());
      File file = File.createTempFile("bitmap", ".png");
      EncodeOptions options = new EncodeOptions();
      assertTrue(writer.saveBitmap(new DrawableResource(new BitmapDrawable(this.context.getResources(), bitmap)), file, options));
      // Checks the four-byte PNG signature, then decodes the file to confirm that the 3 by 2 size
      // survives.
      assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(Files.readAllBytes(file.toPath()), 4));
      Bitmap decoded = BitmapFactory.decodeFile(file.getPath());
      assertEquals(Arrays.asList(3, 2), Arrays.asList(decoded.getWidth(), decoded.getHeight()));
      // Default EncodeOptions select TRANSFORMED.
      assertEquals(EncodeMode.TRANSFORMED, writer.getImageTransform(options));
      file.delete();
   }

   @Test
   public void focusSearchAndVisibilityFollowChildBounds() {
      Map<View, int[]> bounds = new HashMap<>();
      // Against a parent spanning 0 to 100, child 0 crosses the start, 1 lies inside, 2 crosses
      // the end, 3 lies outside and 4 matches the parent exactly.
      int[][] spans = {{-10, 50}, {10, 60}, {50, 150}, {200, 300}, {0, 100}};
      List<View> children = new ArrayList<>();
      for (int[] span : spans) {
         View child = new View(this.context);
         bounds.put(child, span);
         children.add(child);
      }

      TaggedDispatcher layout = new TaggedDispatcher(new BoundsCallback() {
         public int getParentStart() {
            return 0;
         }

         public int getParentEnd() {
            return 100;
         }

         public View getChildAt(int index) {
            return children.get(index);
         }

         public int getChildStart(View view) {
            return bounds.get(view)[0];
         }

         public int getChildEnd(View view) {
            return bounds.get(view)[1];
         }
      });
      // 24579: inside the parent; 320: start before the parent's end and end after its start.
      assertSame(children.get(1), layout.findNextFocusView(0, 4, 24579, 320));
      // A preferred match is the first one found. With no preferred flags the acceptable match is
      // used instead, and it is the last overlapping child in scan order: 2 going forward and 0
      // going backward.
      assertSame(children.get(2), layout.findNextFocusView(0, 4, 0, 320));
      assertSame(children.get(1), layout.findNextFocusView(3, -1, 24579, 320));
      assertSame(children.get(0), layout.findNextFocusView(3, -1, 0, 320));
      // Child 3 overlaps nothing, and a start equal to the end scans no children, so both give
      // null.
      assertNull(layout.findNextFocusView(3, 4, 24579, 320));
      assertNull(layout.findNextFocusView(1, 1, 24579, 320));
      assertTrue(layout.isFullyVisible(children.get(1)));
      // Visibility counts the edges as inside, so a child spanning exactly 0 to 100 is fully
      // visible.
      assertTrue(layout.isFullyVisible(children.get(4)));
      assertFalse(layout.isFullyVisible(children.get(0)));
      assertFalse(layout.isFullyVisible(children.get(2)));
   }

   /**
    * Reads a private TextView field by reflection so the test can inspect the listeners and
    * editable factory the constructor set.
    */
   private static Object field(EditText editText, String name) throws Exception {
      Field field = TextView.class.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(editText);
   }

   @Test
   public void editTextGetsWatcherAndSharedFactory() throws Exception {
      EditText first = new EditText(this.context);
      EditText second = new EditText(this.context);
      TaggedDispatcher setup = new TaggedDispatcher(first);
      new TaggedDispatcher(second);
      // The watcher the constructor adds is kept in secondary, and every EditText gets the same
      // EditableFactory instance.
      assertTrue(((List<?>) field(first, "mListeners")).contains(setup.secondary));
      assertTrue(field(first, "mEditableFactory") instanceof EditableFactory);
      assertSame(field(first, "mEditableFactory"), field(second, "mEditableFactory"));
   }

   @Test
   public void permissionPromptRequestsAndFinishes() {
      String[] permissions = {"android.permission.CAMERA"};
      List<Object> log = new ArrayList<>();
      TaggedDispatcher prompt = new TaggedDispatcher(permissions, 0, new PermissionRequester() {
         public void request(String[] requested) {
            log.add(requested);
         }

         public void finishRequest() {
            log.add("finished");
         }
      });
      // resolvePermissions hands over the array given to the constructor, and onCleanup finishes
      // the request.
      prompt.resolvePermissions();
      prompt.onCleanup();
      assertEquals(Arrays.asList(permissions, "finished"), log);
   }

   static class Owner {
   }

   @Test
   public void toStringListsAddedFields() {
      TaggedDispatcher helper = new TaggedDispatcher(new Owner());
      helper.addField("a", 1);
      helper.addField("b", null);
      // With an owner, the output is its simple class name and the fields in the order added, with
      // null printed as null. Without an owner the default Object toString is used.
      assertEquals("Owner{a=1, b=null}", helper.toString());
      assertTrue(new TaggedDispatcher(0, false).toString().startsWith("app.dispatch.TaggedDispatcher@"));
   }

   @Test
   public void buildMetadataCopiesTheMap() {
      Map<String, Object> values = new HashMap<>();
      values.put("k", 1);
      NamedMetadata metadata = new TaggedDispatcher("name", 0, values).buildMetadata();
      // Changing the map after buildMetadata does not reach the metadata, and a null map yields
      // empty metadata.
      values.put("later", 2);
      assertEquals("name", metadata.name);
      assertEquals(Map.of("k", 1), metadata.metadata);
      assertTrue(new TaggedDispatcher("name", 0, null).buildMetadata().metadata.isEmpty());
   }
}
