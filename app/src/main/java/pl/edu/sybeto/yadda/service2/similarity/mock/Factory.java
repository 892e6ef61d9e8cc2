/*
 * Maps an integer index to a generated item for mock result pages.
 */
package pl.edu.sybeto.yadda.service2.similarity.mock;

interface Factory<T> {
	
	T create(int i);

}
