/*
 * Marks a data operation result as an error and adds no members.
 */
package k12.gcps.dmr.data;

public class DataOperationError extends DataOperationResult {

}
