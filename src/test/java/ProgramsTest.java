/*
 * Builds a certificate image in memory, points Main at it through its static path field and
 * captures everything the programs print to stdout. Main runs once in the @BeforeClass setup, and
 * its captured output is shared by the first test. The Tes_Sign test depends on what that run left
 * on disk. The last test overwrites Main.path, which is harmless only because the shared output
 * was captured beforehand.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

// Runs each program's main on a certificate page drawn here, as its users run it from the project root.
public class ProgramsTest {

    /**
     * Row i is printed by Main as field i+1, for example ROWS[3] is checked as field 4.
     */
    static final String[] ROWS = {"张三", "单独所有", "深圳市南山区科技路1号", "440304005004GB00012F00010120",
            "国有建设用地使用权", "出让", "住宅", "建筑面积120.5m2", "2010年01月01日起2080年12月31日止"};

    static String mainOutput;

    // Draws the page in Main's 1280 by 1930 layout, scaled to Tes_Cut's 2590 by 3903.
    static void drawPage(File file) throws Exception {
        BufferedImage page = new BufferedImage(2590, 3903, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = page.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 2590, 3903);
        // Drawing in 1280 by 1930 units and scaling lets one picture serve both layouts; for
        // example x 260 lands near pixel 526.
        graphics.scale(2590 / 1280.0, 3903 / 1930.0);
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
        graphics.drawString("粤(2017)深圳市不动产权第0012345号", 60, 95);
        for (int i = 0; i < ROWS.length; i++) {
            // Rows start at y 220 and step 122, so the ninth sits at 1196, above the remarks lines
            // at 1320 and 1400.
            graphics.drawString(ROWS[i], 260, 220 + i * 122);
        }
        graphics.drawString("房屋结构:钢筋混凝土", 260, 1320);
        graphics.drawString("专有建筑面积:98.6m2", 260, 1400);
        graphics.dispose();
        ImageIO.write(page, "jpg", file);
    }

    static String run(Class<?> program) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // UTF-8 on both ends keeps the Chinese text intact whatever the platform charset is.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            // The cast passes the empty array as main's single argument instead of spreading it as
            // varargs.
            program.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        } finally {
            // Restored in finally so a failing main does not leave stdout redirected for later
            // tests.
            System.setOut(out);
        }
        String printed = buffer.toString("UTF-8");
        // Echoed so the captured output still shows in the test log.
        System.out.print(printed);
        return printed;
    }

    @BeforeClass
    public static void runMain() throws Exception {
        File photo = Files.createTempFile("bdc", ".jpg").toFile();
        drawPage(photo);
        Main.path = photo.getPath();
        mainOutput = run(Main.class);
    }

    @Test
    public void mainScalesCleansAndPrintsTheElevenFields() {
        assertTrue(mainOutput.contains("\"0-不动产= 粤(2017)深圳市不动产权第0012345号\""));
        assertTrue(mainOutput.contains("\"1-权利人= 张三\""));
        assertTrue(mainOutput.contains("\"4-不动产单元号= 440304005004GB00012F00010120\""));
        assertTrue(mainOutput.contains("\"8-面积= 建筑面积120.5㎡\""));
        // Expects a literal backslash-n, so the printed value escapes its line break; the second
        // line keeps m2 because only whitespace is stripped there.
        assertTrue(mainOutput.contains("\"10-权利其他状况= 房屋结构:钢筋混凝土\\n专有建筑面积:98.6m2\""));
        assertTrue(mainOutput.contains("\n用时: "));
    }

    @Test
    public void tesSignReadsTheHeaderThatMainCut() throws Exception {
        assertEquals("粤(2017)深圳市不动产权第0012345号\n", run(Tes_Sign.class));
    }

    @Test
    public void tesCutPrintsEachFieldAndTheMap() throws Exception {
        Path input = Paths.get("/home/ubt/ocr/2.jpg");
        // Any existing file at the fixed path is moved aside and put back in finally.
        Path saved = Files.exists(input) ? Files.move(input, Files.createTempFile("2", ".jpg"), StandardCopyOption.REPLACE_EXISTING) : null;
        try {
            drawPage(input.toFile());
            String output = run(Tes_Cut.class);
            assertTrue(output.contains("\n440304005004GB00012F00010120\n"));
            // Tes_Cut's output keeps the raw m2 form.
            assertTrue(output.contains("面积=建筑面积120.5m2"));
        } finally {
            // The drawn page is always deleted before the saved file returns.
            Files.delete(input);
            if (saved != null) {
                Files.move(saved, input);
            }
        }
    }

    @Test
    public void aMissingInputIsReported() throws Exception {
        // Overwrites the path set in runMain after the shared output is already captured.
        Main.path = "/nonexistent/bdc.jpg";
        assertEquals("======== don't find this file! ========\n", run(Main.class));
    }
}
