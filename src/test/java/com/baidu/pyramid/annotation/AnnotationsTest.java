/*
 * Checks which elements each annotation in this package may mark, and which values and defaults
 * its members hold. Each test compiles a source snippet in memory with the system compiler. A
 * processor records every top-level element and its direct members by simple name, and the test
 * then reads annotations back from those elements or counts the compiler's errors. The seen map
 * and the diagnostics collector belong to the test instance, so compile must run before a test
 * reads them.
 */
package com.baidu.pyramid.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;
import org.junit.Test;

/**
 * Compiles small sources in memory against the annotations, with a processor
 * that keeps the elements it sees, by simple name.
 */
public class AnnotationsTest {
  /**
   * Keys are simple names, so a later element with the same name replaces an earlier one, and
   * constructors land under "<init>".
   */
  private final Map<String, Element> seen = new HashMap<String, Element>();
  private final DiagnosticCollector<JavaFileObject> diagnostics =
      new DiagnosticCollector<JavaFileObject>();

  private boolean compile(final String body) {
    JavaFileObject source = new SimpleJavaFileObject(URI.create("string:///A.java"),
        JavaFileObject.Kind.SOURCE) {
      @Override
      public CharSequence getCharContent(boolean ignoreEncodingErrors) {
        // The wildcard import lets snippets use the annotations unqualified. The snippet's
        // top-level types all go into one source named A.java.
        return "import com.baidu.pyramid.annotation.*;\n" + body;
      }
    };
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    // Class files go to target/test-out. The null arguments select the default writer, the
    // standard file manager and no classes for processing.
    JavaCompiler.CompilationTask task = javac.getTask(null, null, diagnostics,
        Arrays.asList("-d", "target/test-out"), null, Collections.singletonList(source));
    task.setProcessors(Collections.singletonList(new AbstractProcessor() {
      @Override
      public Set<String> getSupportedAnnotationTypes() {
        // Claiming "*" makes the processor run for every snippet, even one with no annotations.
        return Collections.singleton("*");
      }

      @Override
      public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latest();
      }

      @Override
      public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
        for (Element type : round.getRootElements()) {
          seen.put(type.getSimpleName().toString(), type);
          for (Element member : type.getEnclosedElements()) {
            seen.put(member.getSimpleName().toString(), member);
          }
        }
        // Returning false leaves the annotations unclaimed, so the compiler goes on as usual.
        return false;
      }
    }));
    // call returns false when the compiler reports any error, and the refusal test relies on that.
    return task.call();
  }

  @Test
  public void serviceAndAutowiredMarkClasses() {
    assertTrue(compile("@Service class A {} @Autowired class B {}"));
    assertNotNull(seen.get("A").getAnnotation(Service.class));
    assertNotNull(seen.get("B").getAnnotation(Autowired.class));
  }

  @Test
  public void injectReadsValuesAndDefaults() {
    assertTrue(compile("class A { @Inject A() {}"
        + " @Inject(name = \"db\", force = false) void set(Object db) {} }"));
    // A bare @Inject on the constructor should yield the defaults: an empty name and force true.
    Inject bare = seen.get("<init>").getAnnotation(Inject.class);
    assertEquals("", bare.name());
    assertTrue(bare.force());
    Inject given = seen.get("set").getAnnotation(Inject.class);
    assertEquals("db", given.name());
    assertFalse(given.force());
  }

  @Test
  public void providesReadsNameAndDefault() {
    assertTrue(compile("class A { @Provides A() {}"
        + " @Provides(name = \"cache\") Object make() { return null; } }"));
    assertEquals("", seen.get("<init>").getAnnotation(Provides.class).name());
    assertEquals("cache", seen.get("make").getAnnotation(Provides.class).name());
  }

  @Test
  public void qualifierAndScopeMarkAnnotationTypes() {
    assertTrue(compile("@Qualifier @interface Named {} @Scope @interface Single {}"));
    assertNotNull(seen.get("Named").getAnnotation(Qualifier.class));
    assertNotNull(seen.get("Single").getAnnotation(Scope.class));
  }

  @Test
  public void eachAnnotationIsRefusedOffItsTargets() {
    assertFalse(compile("@Provides @Qualifier class A { @Service @Scope void run() {}"
        + " @Inject @Autowired Object field; }"));
    int refused = 0;
    for (Diagnostic<? extends JavaFileObject> error : diagnostics.getDiagnostics()) {
      // javac's error codes for an annotation placed on the wrong kind of element end in
      // "not.applicable".
      if (error.getCode().endsWith("not.applicable")) {
        refused++;
      }
    }
    // Six is one refusal per annotation: Provides and Qualifier on a class, Service and Scope on a
    // method, Inject and Autowired on a field.
    assertEquals(6, refused);
  }
}
