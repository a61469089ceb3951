/*
 * Splits an absolute path into URI segments: the root with its slashes removed comes first,
 * followed by each name element. The path must have a root.
 */
package jvm.ui_node.uinode.fx.io;

import java.nio.file.Path;

import ln.base_data.text.URIPathSegment;

import org.jetbrains.annotations.NotNull;

final class PathSegments {

  @NotNull
  static URIPathSegment[] toSegments(@NotNull Path path) {
    // There is one slot for the root plus one per name. For example, C:\Users\a has 2 names, so
    // the array has 3 slots: "C:", "Users", "a".
    URIPathSegment[] segments = new URIPathSegment[path.getNameCount() + 1];

    int segIndex = 1;

    String rootStr = path.getRoot().toString().replace("\\", "").replace("/", "");
    segments[0] = URIPathSegment.valueOf(rootStr);

    for (Path p : path)
      segments[segIndex++] = URIPathSegment.valueOf(p.toString());

    return segments;
  }

  private PathSegments() {
  }
}
