/*
 * Loads packages that PackageWriter writes to temporary files, then checks the parsed
 * ComponentData, child ObjectData and typed extensions field by field. The packages map is static,
 * so a package registered in one test stays visible to later loads; each test therefore uses its
 * own package names.
 */
package com.ui.element;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UiPackageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance per test, so each test's string table starts empty.
     */
    private final PackageWriter writer = new PackageWriter();

    private UiPackage load(String name) throws Exception {
        return UiPackage.load(writer.write(folder.newFile(), name));
    }

    @Test
    public void loadsComponentWithItsChildren() throws Exception {
        // Every boolean here is true, so each optional group of fields is present. The asserts
        // below show where each value lands; for example, 200 and 100 become sizeX and sizeY.
        PackageWriter.Data block0 = writer.data().i(3).i(7)
                .bool(true).i(200).i(100).i(5).i(12)
                .bool(true).f(45).f(0.5f).bool(true)
                .bool(true).i(1).i(2).i(3).i(4)
                .b(2)
                .bool(true).i(-1).i(-1);
        // Each extension entry carries a byte that its reader leaves, which the length skips.
        PackageWriter.Data block1 = writer.data().s(2)
                .entry(writer.data().str("scroll").b(99)).entry(writer.data().str("drag").b(99));
        // Block 5 holds, in order, the scale9 flag, packed index 300, the flip, the fill method,
        // the origin, the clockwise flag and the amount.
        PackageWriter.Data image = writer.child(ObjectType.Image, "img", null, writer.data(),
                writer.data().bool(true).packed(300).b(FlipType.Both.ordinal())
                        .b(FillMethod.Radial90.ordinal()).b(2).bool(true).f(0.75f));
        // The label's fields follow its position in block 0: font, text, a flag, packed size 24
        // and line spacing 6.
        PackageWriter.Data label = writer.child(ObjectType.Label, null, null,
                writer.data().str("font").str("Hello").bool(true).packed(24).i(6), writer.data());
        // Block 2 holds the child count as a packed int, then each child as a length-prefixed
        // entry.
        PackageWriter.Data block2 = writer.data().packed(2).entry(image).entry(label);
        PackageWriter.Data block4 = writer.data().str("{\"a\":1}").bool(true).s(2).bool(true);
        PackageWriter.Data block5 = writer.data().s(1).entry(writer.data().str("child1").b(99));
        PackageWriter.Data block7 = writer.data().b(5).b(1).i(9).bool(true).i(8).i(20).i(0).i(30)
                .str("p").str("i").str("l").str("s");
        // The Image item's data is the single byte 1, which is kept raw. In the component record,
        // block 3 holds a count of 1 and one controller whose side is 3, and block 6 is empty.
        writer.item(ObjectType.Image, "img", writer.data().b(1))
                .item(ObjectType.Component, "main", writer.record(block0, block1, block2,
                        writer.data().b(1).b(3), block4, block5, writer.data(), block7));

        UiPackage uiPackage = load("job");
        ComponentData component = uiPackage.findItem("main").component;

        // load registers the package under the name passed to write.
        assertSame(uiPackage, UiPackage.packages.get("job"));
        assertEquals(3, component.packageVersion);
        assertEquals(7, component.pivotDataFlag);
        assertEquals(200, component.sizeX);
        assertEquals(100, component.sizeY);
        assertEquals(5, component.flags);
        assertEquals(12, component.frameCount);
        assertEquals(45f, component.rotation, 0f);
        assertEquals(0.5f, component.alpha, 0f);
        assertTrue(component.scrollEnabled);
        assertEquals(1, component.marginLeft);
        assertEquals(2, component.itemCount);
        assertEquals(3, component.marginRight);
        assertEquals(4, component.marginBottom);
        assertEquals("scroll", component.extensionList[0].name);
        assertEquals("drag", component.extensionList[1].name);
        assertEquals(1, component.controllers.length);
        assertEquals(3, component.controllers[0].side);
        assertEquals(1, component.jsonData.getInt("a"));
        assertEquals(2, component.extensionIndex);
        assertTrue(component.hasPivotFlag);
        assertEquals("child1", component.children[0].name);
        // link is expected to point each child entry back at its component.
        assertSame(component, component.children[0].owner);
        // A plain Component gets no objectType or extension, unlike the typed items in the next
        // test.
        assertNull(component.objectType);
        assertNull(component.extension);

        ObjectData imageChild = component.childItems[0];
        // With no package name written, the resource is looked up in the loading package itself.
        assertSame(uiPackage.findItem("img"), imageChild.packageItem);
        assertArrayEquals(new byte[] {1}, imageChild.packageItem.data);
        // No name is written for the child, and the test expects the name of its type instead.
        assertEquals("Image", imageChild.name);
        assertEquals(1f, imageChild.position.x, 0f);
        assertEquals(2f, imageChild.position.y, 0f);
        // Every child shares the component's extension array rather than getting a copy.
        assertSame(component.extensionList, imageChild.extensions);
        ImageData imageData = (ImageData) imageChild.data;
        assertEquals(300, imageData.scale9GridIndex);
        assertEquals(FlipType.Both, imageData.flipType);
        assertEquals(FillMethod.Radial90, imageData.fillMethod);
        assertEquals(2, imageData.fillOrigin);
        assertTrue(imageData.fillClockwise);
        assertEquals(0.75f, imageData.fillAmount, 0f);

        ObjectData labelChild = component.childItems[1];
        // A null resource id leaves packageItem null.
        assertNull(labelChild.packageItem);
        LabelData labelData = (LabelData) labelChild.data;
        assertEquals("font", labelData.fontName);
        assertEquals("Hello", labelData.text);
        assertEquals(24, labelData.fontSize);
        assertEquals(6, labelData.lineSpacing);
    }

    @Test
    public void buttonAndProgressBarReadBlock6AndOtherTypesDoNot() throws Exception {
        // A Button's block 6 holds pressed index, sound name, volume, click count and delay. A
        // ProgressBar's holds a title type byte and a reverse flag. The Label item's block 6 byte
        // must stay unread.
        writer.item(ObjectType.Button, "button",
                        writer.component(writer.data().b(1).str("click").f(0.5f).b(2).f(0.25f)))
                .item(ObjectType.ProgressBar, "bar",
                        writer.component(writer.data().b(ProgressTitleType.Value.ordinal()).bool(true)))
                .item(ObjectType.Label, "label", writer.component(writer.data().b(1)));

        UiPackage uiPackage = load("typed");

        ComponentData.ButtonExtension button =
                (ComponentData.ButtonExtension) uiPackage.findItem("button").component.extension;
        assertEquals(1, button.pressedIndex);
        assertEquals("click", button.soundName);
        assertEquals(0.5f, button.soundVolume, 0f);
        assertEquals(2, button.clickCount);
        assertEquals(0.25f, button.clickDelay, 0f);
        ComponentData bar = uiPackage.findItem("bar").component;
        // Typed items record their ObjectType on the component, which the plain one in the first
        // test leaves null.
        assertEquals(ObjectType.ProgressBar, bar.objectType);
        assertEquals(ProgressTitleType.Value, ((ComponentData.ProgressBarExtension) bar.extension).titleType);
        assertTrue(((ComponentData.ProgressBarExtension) bar.extension).reverse);
        ComponentData label = uiPackage.findItem("label").component;
        assertEquals(ObjectType.Label, label.objectType);
        assertNull(label.extension);
    }

    @Test
    public void imageWithoutFillAndLabelWithoutFontReadNoMore() throws Exception {
        // The bytes after the fields that are read would be misread if either branch read on.
        PackageWriter.Data image = writer.child(ObjectType.Image, null, null, writer.data(),
                writer.data().bool(false).b(0).b(FillMethod.None.ordinal()).b(9).b(9));
        // With the font flag false, no packed size is read, so i(6) becomes the line spacing and
        // the final 9 stays unread.
        PackageWriter.Data label = writer.child(ObjectType.Label, null, null,
                writer.data().str(null).str("Hi").bool(false).i(6).b(9), writer.data());
        writer.item(ObjectType.Component, "main", writer.component(writer.data(), image, label));

        ComponentData component = load("branches").findItem("main").component;

        // With the scale9 flag false, no packed index follows. The 0 is therefore the flip, None
        // is the fill method, and both 9s stay unread.
        ImageData imageData = (ImageData) component.childItems[0].data;
        assertFalse(imageData.hasScale9Grid);
        assertEquals(FillMethod.None, imageData.fillMethod);
        assertEquals(0, imageData.fillOrigin);
        assertEquals(0f, imageData.fillAmount, 0f);
        LabelData labelData = (LabelData) component.childItems[1].data;
        assertNull(labelData.fontName);
        assertFalse(labelData.hasFont);
        assertEquals(6, labelData.lineSpacing);
    }

    @Test
    public void childResourceComesFromTheNamedPackage() throws Exception {
        // A second writer gives the other package its own string table.
        PackageWriter other = new PackageWriter();
        // The other package must be loaded first, because the child's lookup goes through the
        // static packages map by name.
        UiPackage otherPackage = UiPackage.load(other.item(ObjectType.Image, "shared", other.data())
                .write(folder.newFile(), "other"));
        writer.item(ObjectType.Component, "main", writer.component(writer.data(),
                writer.child(ObjectType.Image, "shared", "other", writer.data(),
                        writer.data().bool(false).b(0).b(0))));

        ObjectData child = load("user").findItem("main").component.childItems[0];

        assertSame(otherPackage.findItem("shared"), child.packageItem);
    }

    @Test
    public void childNamingAnUnregisteredPackageThrows() throws Exception {
        writer.item(ObjectType.Component, "main", writer.component(writer.data(),
                writer.child(ObjectType.Image, "shared", "missing", writer.data(), writer.data())));

        // Loading fails with a message that names the package that is not in the map.
        FuiException thrown = assertThrows(FuiException.class, () -> load("broken"));
        assertEquals("not found UIPackage:missing", thrown.getMessage());
    }
}
