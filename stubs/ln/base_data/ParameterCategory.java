// Stand-in for the maker's ln.base_data library: only the members this project calls.
package ln.base_data;

/** The group a data type is listed under where parameters are edited. */
public enum ParameterCategory {
    OTHER
}
