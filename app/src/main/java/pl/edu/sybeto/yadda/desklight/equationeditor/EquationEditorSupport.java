package pl.edu.sybeto.yadda.desklight.equationeditor;

/**
 * Support for editing mathematical equations in texts of elements. The program context gives it to the components; they call no members of it.
 */
public interface EquationEditorSupport {
}
