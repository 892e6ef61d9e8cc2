package pl.edu.sybeto.yadda.client.category.light;

public class LightCategoryService {
}
