package pl.edu.sybeto.yadda.client.category;

public class CategoryServiceUtils {
}
