package k12.gcps.dmr.data;

/**
 * Base type for the results of data operations.
 */
public class DataOperationResult {

}
