import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Points the classes of a jar built against the old Android support library at the AndroidX
 * classes that replaced them (what Android's Jetifier does), writing them into a folder.
 * Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java in.jar outDir
 */
public class Jetify {
    static final String[][] MOVES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
        {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
        {"android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager"},
        {"android/support/v7/widget/DefaultItemAnimator", "androidx/recyclerview/widget/DefaultItemAnimator"},
        {"android/support/v7/widget/SimpleItemAnimator", "androidx/recyclerview/widget/SimpleItemAnimator"},
        {"android/support/v7/widget/DividerItemDecoration", "androidx/recyclerview/widget/DividerItemDecoration"},
        {"android/support/v7/widget/SnapHelper", "androidx/recyclerview/widget/SnapHelper"},
        {"android/support/v7/widget/LinearSnapHelper", "androidx/recyclerview/widget/LinearSnapHelper"},
        {"android/support/v7/widget/PagerSnapHelper", "androidx/recyclerview/widget/PagerSnapHelper"},
        {"android/support/v7/widget/OrientationHelper", "androidx/recyclerview/widget/OrientationHelper"},
        {"android/support/v7/widget/LinearSmoothScroller", "androidx/recyclerview/widget/LinearSmoothScroller"},
        {"android/support/v7/widget/helper/", "androidx/recyclerview/widget/"},
        {"android/support/v7/widget/CardView", "androidx/cardview/widget/CardView"},
        {"android/support/v7/widget/", "androidx/appcompat/widget/"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] move : MOVES) {
                    if (name.startsWith(move[0])) {
                        return move[1] + name.substring(move[0].length());
                    }
                }
                return name;
            }
        };
        Path out = Paths.get(args[1]);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().endsWith(".class")) {
                    continue;
                }
                ClassReader reader = new ClassReader(in.readAllBytes());
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Path target = out.resolve(e.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, writer.toByteArray());
            }
        }
    }
}
